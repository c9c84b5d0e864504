package common.util.collection;

/**
 * This interface encapsulates the methods required for an object that can be named and retrieved
 * based upon its name.
 */
public interface Nameable {

    /**
     * Returns this object's name
     *
     * @return Object's name
     */
    public String getName();
}
