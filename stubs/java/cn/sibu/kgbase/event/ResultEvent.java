// Stand-in for the host's base library (cn.sibu.kgbase.event): a plug-in's answer to the one that
// started it, under the key that plug-in was given.
package cn.sibu.kgbase.event;

public class ResultEvent {
    public String key;
    public String code;

    public ResultEvent(String key, String code) {
        this.key = key;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ResultEvent{key='" + key + "', code='" + code + "'}";
    }
}
