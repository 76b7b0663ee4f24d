package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/** Stand-in for the image picker library's callback: gets the chosen images, or a message when picking failed. */
public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> list);

    void onError(String message);
}
