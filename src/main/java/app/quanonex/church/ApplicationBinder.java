/*
 * Adapts a stored ClickHandler into an ObjectConsumer, so each accepted object is passed with that
 * handler to Application.invokeHandler.
 */
package app.quanonex.church;

import consumers.ObjectConsumer;
import callbacks.ClickHandler;

public final class ApplicationBinder implements ObjectConsumer {

  public final ClickHandler listener;

  public ApplicationBinder(final ClickHandler presenter) {
    this.listener = presenter;
  }

  @Override
  public final void accept(final Object object) {
    Application.invokeHandler(object, listener);
  }
}
