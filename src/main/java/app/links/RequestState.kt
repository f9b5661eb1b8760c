/*
 * The state of a request (declared nowhere in the tree; written from its one implementation,
 * app/platform/DefaultRequestState, which implements no member of it).
 */
package app.links

interface RequestState
