package plugin.main.event;

import plugin.main.bean.QuickBaseResponse;

/**
 * Posted empty on a failure, so handlers find QuickBaseResponse with no code; type is the
 * caller's.
 */
public class CheckWalletEvent {
    public String type;
    public QuickBaseResponse QuickBaseResponse = new QuickBaseResponse();
}
