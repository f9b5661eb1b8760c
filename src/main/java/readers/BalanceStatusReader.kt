package readers

/**
 * The ItemAllFields item mappers read an item's status through BalanceStatusReader.read(reader,
 * field, BalanceStatus.Companion): that is EnumAdapter.read, which the other readers of the same
 * fragment call.
 */
typealias BalanceStatusReader = app.graphql.writers.EnumAdapter
