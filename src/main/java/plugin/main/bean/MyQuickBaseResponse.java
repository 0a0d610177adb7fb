package plugin.main.bean;

/**
 * Posted empty on a failure, so handlers find quickBaseResponse with no code.
 */
public class MyQuickBaseResponse {
    public QuickBaseResponse quickBaseResponse = new QuickBaseResponse();
}
