// Stands in for Firebase Crashlytics' CrashlyticsReport.Session.Event.Application.Execution.BinaryImage and its Builder.
package crashreport;

public final class MemoryRegionInfo {
    public final long baseAddress;
    public final String name;
    public final long size;
    public final String uuid;

    MemoryRegionInfo(Builder builder) {
        baseAddress = builder.baseAddress;
        name = builder.name;
        size = builder.size;
        uuid = builder.uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public String name;
        public long size;
        public String uuid;

        /**
         * Checks nothing; Crashlytics' builder throws if a required field is unset.
         */
        public MemoryRegionInfo build() {
            return new MemoryRegionInfo(this);
        }
    }
}
