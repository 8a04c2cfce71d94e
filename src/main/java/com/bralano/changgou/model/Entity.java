/*
 * Abstract serializable base that gives subclasses an integer type and id.
 */
package com.bralano.changgou.model;

import java.io.Serializable;

public abstract class Entity implements Serializable {

    public int type;
    public int id;


}
