/*
 * Declares an empty package-private class that has no fields and no methods.
 */
package info.obmeza.dev.filemanager.fragments;

class EmptyHolder {
}
