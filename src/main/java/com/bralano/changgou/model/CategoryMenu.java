/*
 * Plain Serializable bean for one top-level category name and its subcategories, filled through
 * setters. Each subcategory carries an id, a type name, an image path and its own menu list.
 */
package com.bralano.changgou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类菜单：一级分类名与其下的二级分类
 */
public class CategoryMenu implements Serializable {

    private String category;
    private List<CategoryItem> categoryitem;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<CategoryItem> getCategoryitem() {
        return categoryitem;
    }

    public void setCategoryitem(List<CategoryItem> categoryitem) {
        this.categoryitem = categoryitem;
    }

    /**
     * Created through an instance of the menu (menu.new CategoryItem()) and handed on as an intent
     * extra, so it is serialized together with that menu.
     */
    public class CategoryItem implements Serializable {

        private String cat_id;
        private String typename;
        private String imgurl;
        private List<Menu> menu;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setMenu(List<Menu> menu) {
            this.menu = menu;
        }

        /**
         * Also a non-static inner class, so each Menu refers to its CategoryItem and, through it,
         * to the outer menu. It holds no fields.
         */
        public class Menu implements Serializable {
        }
    }
}
