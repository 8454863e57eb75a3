/*
 * Declares an empty package-private class with no fields or methods.
 */
package info.obmeza.dev.filemanager.fragments;

class EmptyPlaceholder {
}
