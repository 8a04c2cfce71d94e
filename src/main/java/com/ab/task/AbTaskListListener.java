/*
 * AbTask passes the list that getList returns to update unchanged.
 */
package com.ab.task;

import java.util.List;

/**
 * getList在工作线程执行, update在主线程收到它的结果
 */
public interface AbTaskListListener {
	List<?> getList();

	void update(List<?> result);
}
