// Stand-in for Crashlytics' report (not served): an id and the file it was read from.
package crash;

import java.io.File;

public final class CrashReport {
    private final String reportId;
    private final File file;

    public CrashReport(String reportId, File file) {
        this.reportId = reportId;
        this.file = file;
    }

    public String getReportId() {
        return reportId;
    }

    public File getFile() {
        return file;
    }
}
