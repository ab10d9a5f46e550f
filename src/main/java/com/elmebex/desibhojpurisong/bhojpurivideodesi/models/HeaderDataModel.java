/*
 * Immutable name-and-image pair for one singer, built in MainActivity from matching entries of
 * singer_names and singer_images.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.models;

/**
 * One singer of the main screen's strip.
 */
public class HeaderDataModel {
    private String actorName;
    private String actorUrl;

    public HeaderDataModel(String actorName, String actorUrl) {
        this.actorName = actorName;
        this.actorUrl = actorUrl;
    }

    public String getActorName() {
        return actorName;
    }

    public String getActorUrl() {
        return actorUrl;
    }
}
