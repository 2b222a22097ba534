package app.diagnose.core.module.diag;

/**
 * The running diagnosis: its status (from 2 on the vehicle is being diagnosed), the menu entry
 * chosen, and whether a data stream is being recorded.
 */
public class DiagnoseInfo {
    private int diagnoseStatue = 1;
    private int menuSelectIndex = -1;
    private boolean datastreamRecord;

    public int getDiagnoseStatue() {
        return diagnoseStatue;
    }

    public void setDiagnoseStatue(int diagnoseStatue) {
        this.diagnoseStatue = diagnoseStatue;
    }

    public int getMenuSelectIndex() {
        return menuSelectIndex;
    }

    public void setMenuSelectIndex(int menuSelectIndex) {
        this.menuSelectIndex = menuSelectIndex;
    }

    public boolean isDatastreamRecord() {
        return datastreamRecord;
    }

    public void setDatastreamRecord(boolean datastreamRecord) {
        this.datastreamRecord = datastreamRecord;
    }
}
