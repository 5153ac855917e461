/*
 * Holds whether an image question offers camera capture and gallery picking, and carries both
 * flags across a Parcel. writeToParcel and the Parcel constructor must stay in step, since the two
 * values are distinguished only by their order.
 */
package com.belsarix.androidx.forms.presentation.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageQuestionModel implements Parcelable {

    /**
     * The has_camera property.
     */
    public boolean hasCamera;

    /**
     * The has_gallery property.
     */
    public boolean hasGallery;

    public boolean hasCamera() {
        return hasCamera;
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    public boolean hasGallery() {
        return hasGallery;
    }

    public void setHasGallery(boolean hasGallery) {
        this.hasGallery = hasGallery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false; the reading constructor
        // expects this same order.
        dest.writeByte(this.hasCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasGallery ? (byte) 1 : (byte) 0);
    }

    public ImageQuestionModel(Parcel in) {
        // Any nonzero byte reads back as true.
        this.hasCamera = in.readByte() != 0;
        this.hasGallery = in.readByte() != 0;
    }

    /**
     * Instantiates a new ImageQuestionModel model.
     */
    public ImageQuestionModel() {
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<ImageQuestionModel> CREATOR = new Parcelable.Creator<ImageQuestionModel>() {
        @Override
        public ImageQuestionModel createFromParcel(Parcel source) {
            return new ImageQuestionModel(source);
        }

        @Override
        public ImageQuestionModel[] newArray(int size) {
            return new ImageQuestionModel[size];
        }
    };
}
