package info.obmeza.dev.filemanager.common;

import info.obmeza.dev.filemanager.model.ImageEntry;

import java.util.ArrayList;

/**
 * Counts and lists shared between screens: imageCount is the number of images in MediaStore, and
 * videoFolderItems the list of the open video folder.
 */
public class MediaCounts {
    public static int imageCount;
    public static ArrayList<ImageEntry> videoFolderItems;
}
