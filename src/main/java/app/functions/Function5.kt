/*
 * Five-parameter function type marker declaring no invoke member of its own.
 */
package app.functions

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
