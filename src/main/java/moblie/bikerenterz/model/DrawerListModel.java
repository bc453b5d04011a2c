/*
 * Pairs a title string with an int image value for one list entry; both can be replaced after
 * construction.
 */
package moblie.bikerenterz.model;

public class DrawerListModel {

    private String mTitle;
    private int imgRes;

    /**
     * Takes the image value first and the title second, which is the reverse of the field order.
     */
    public DrawerListModel(int imgRes, String mTitle) {
        this.mTitle = mTitle;
        this.imgRes = imgRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
