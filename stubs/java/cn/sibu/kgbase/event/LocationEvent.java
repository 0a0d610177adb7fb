// Stand-in for the host's base library (cn.sibu.kgbase.event): the host's last location fix,
// posted sticky.
package cn.sibu.kgbase.event;

public class LocationEvent {
    public double lontitude;
    public double latitude;

    public LocationEvent(double lontitude, double latitude) {
        this.lontitude = lontitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return "LocationEvent{lontitude=" + lontitude + ", latitude=" + latitude + "}";
    }
}
