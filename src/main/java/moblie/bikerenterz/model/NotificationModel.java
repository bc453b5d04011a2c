/*
 * Holds one notification's message, image URI, title, subtext and date as strings. It is built
 * through one constructor and can be read through public fields or getters.
 */
package moblie.bikerenterz.model;

public class NotificationModel {
    /**
     * The fields are public and non-final, so any code can change them directly without going
     * through the setters.
     */
    public String message,imageUri,title,subtext,date;

    /**
     * All five parameters are strings, so passing them in the wrong order compiles without
     * complaint. The order is message, imageUri, title, subtext, date.
     */
    public NotificationModel(String message, String imageUri, String title, String subtext, String date) {
            this.message = message;
            this.imageUri = imageUri;
            this.title = title;
            this.subtext = subtext;
            this.date = date;

    }

    public String getDate() {
        return date;
    }
    public String getImageUri() {
        return imageUri;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }


    public void setTitle(String title) {
        this.title = title;
    }

}
