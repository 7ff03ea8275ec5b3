/*
 * Single method that starts a transaction and returns a value.
 */
package eventstore;

public interface TransactionStarter
{

    public abstract Object beginTransaction2();
}
