package app.rebound;

/** The over-scroll distance listener a ReboundLayout accepts. */
public interface OverScrollDistanceListener {
}
