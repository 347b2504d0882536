package app.physics;

/**
 * ReboundSpring.advance calls this after every pass it does not skip, including the one that
 * reaches rest.
 */
public abstract class SpringListener{
    /**
     * This method can be used when you wish to execute some code for every time
     * the spring physics causes a position update.
     *
     * @param spring the Spring instance that has changed in position
     */
    public abstract void onSpringUpdate(ReboundSpring spring);
}
