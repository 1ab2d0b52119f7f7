// Stands in for Firebase Crashlytics' CrashlyticsReport.FilesPayload.File (a file name and its contents).
package a5;

public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
