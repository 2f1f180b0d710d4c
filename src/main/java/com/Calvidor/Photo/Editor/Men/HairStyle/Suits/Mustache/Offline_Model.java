/*
 * Serializable holder pairing an app's package name with the image string Picasso loads for it.
 * Offline_ADS_Activity reads it through getApp_package and getApp_image.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import java.io.Serializable;

public class   Offline_Model implements Serializable {
    private String app_package,app_image;

    /**
     * Leaves both fields null until the setters run.
     */
    public Offline_Model() {
    }

    public Offline_Model(String app_package,String app_image) {
        this.app_package = app_package;
        this.app_image=app_image;
    }

    public String getApp_image() {
        return app_image;
    }

    public String getApp_package() {
        return app_package;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }
}
