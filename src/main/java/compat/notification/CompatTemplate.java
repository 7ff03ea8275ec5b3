package compat.notification;

import android.os.Bundle;

/**
 * Base class for notification compat templates.
 * Writes a tag naming the template into the given extras bundle.
 */
public abstract class CompatTemplate {
  public CompatBuilder builder;
  public abstract void apply(BuilderContext context);
  public abstract String getTemplateType();
  public void addTemplateExtras(Bundle extras) {
    String template = getTemplateType();
    // A null template type writes nothing, so any tag already in the extras stays as it was.
    if (template != null) {
      extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", template);
    }
  }
}
