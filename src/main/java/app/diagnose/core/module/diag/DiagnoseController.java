package app.diagnose.core.module.diag;

/**
 * What a diagnosis screen asks of the diagnosis host.
 */
public interface DiagnoseController {
    DiagnoseInfo getDiagnoseInfo();

    /** Sends the engine an answer: its type, data and command code. */
    void sendFeedback(String type, String data, int code);

    void setMenuState(int state);

    void goBack(int level);
}
