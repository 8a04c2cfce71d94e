/*
 * Adds a long id that hides Entity's int id, plus image and title.
 */
package com.bralano.changgou.model;

public class ItemModel extends Entity{
    public long id;

    public int imgRes;
    public String title;
}
