/*
 * The notification messages' repository that the messages holders (app.notify.MessagesRepositoryHolder*)
 * and the notifications module's messages definitions take. No caller in the tree uses a member of
 * it, so it declares none; no implementation is in the tree (NotificationsModule says why none is
 * bound).
 */
package app.investment2

interface MessagesRepository
