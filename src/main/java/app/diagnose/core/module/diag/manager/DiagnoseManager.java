package app.diagnose.core.module.diag.manager;

/**
 * State of the running diagnosis: a back press the engine still has to confirm.
 */
public class DiagnoseManager {
    private static final DiagnoseManager INSTANCE = new DiagnoseManager();
    private boolean pendingBack;

    public static DiagnoseManager getInstance() {
        return INSTANCE;
    }

    public boolean isPendingBack() {
        return pendingBack;
    }

    public void setPendingBack(boolean pendingBack) {
        this.pendingBack = pendingBack;
    }
}
