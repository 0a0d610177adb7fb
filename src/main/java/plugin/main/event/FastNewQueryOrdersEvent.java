package plugin.main.event;

import plugin.main.bean.QuickBaseResponse;

/**
 * Posted empty on a failure, so handlers find QuickBaseResponse with no code.
 */
public class FastNewQueryOrdersEvent {
    public QuickBaseResponse QuickBaseResponse = new QuickBaseResponse();
}
