package database

/**
 * The cached-entity stores' name for [BaseDao]: insert and update for one entity type.
 */
typealias EntityStore<T> = BaseDao<T>
