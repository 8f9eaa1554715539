package com.pridelix.broadband.view;

import java.io.File;

class AddPictureView$1$1 implements Runnable {
    final AddPictureView$1 parent;

    AddPictureView$1$1(AddPictureView$1 clickListener) {
        parent = clickListener;
    }

    @Override
    public void run() {
        // Runs on a worker thread so the file deletion stays off the UI thread. Clearing photoPath
        // makes the next tap call onSelect.
        File file = new File(parent.outer.photoPath);
        file.delete();
        parent.outer.photoPath = "";
    }
}
