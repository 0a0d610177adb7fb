/*
 * Holds a quick-API answer and starts with an empty QuickBaseResponse, so a reader finds no null
 * until one is set.
 */
package plugin.main.bean;

public class TodayResponse {
    public QuickBaseResponse QuickBaseResponse = new QuickBaseResponse();
}
