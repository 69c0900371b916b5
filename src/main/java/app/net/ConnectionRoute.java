package app.net;

/** One concrete way to reach a server (OkHttp's Route); routes that failed are kept in a set. */
public final class ConnectionRoute {
}
