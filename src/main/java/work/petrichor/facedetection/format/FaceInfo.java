/*
 * Holds one detected face as a box given by its top-left x and y plus width and height, set once
 * in the constructor and read only through getters.
 */
package work.petrichor.facedetection.format;

public class FaceInfo {
    private int x;
    private int y;
    private int width;
    private int height;

    public FaceInfo(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }


}
