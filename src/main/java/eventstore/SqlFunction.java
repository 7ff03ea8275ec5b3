/*
 * Single-method function from an untyped argument, such as a database or cursor, to a result.
 */
package eventstore;

public interface SqlFunction
{

    public abstract Object apply(Object obj);
}
