package app.quanonex.church;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "app.vendorsoft.congregationapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "congregationapp";

  public static final int VERSION_CODE = 88;

  public static final String VERSION_NAME = "2.15.0";

  public static final String BACKEND_ENDPOINT = "http://localhost:8080";

  public static final String CDN_ENDPOINT = "https://cdn.vendorsoft.example";

  public static final String ENVIRONMENT = "production";
}
