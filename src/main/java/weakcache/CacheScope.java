/*
 * Two named cache scopes, Session and None, with no further data.
 */
package weakcache;

public enum CacheScope {
    Session,
    None;
}
