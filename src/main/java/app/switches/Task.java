package app.switches;

/** A deferred step of the switch animation, run once when its moment comes. */
public interface Task {
    void run();
}
