package app.melvavo

/**
 * Error code lists for soft token operations
 */
object GqlErrorCodes
{
	val gqlSt003Codes = listOf("GQL-ST-003")
	
	val gqlSt108Codes = listOf("GQL-ST-108")
	
	val gqlSt001Codes = listOf("GQL-ST-001")
	
	val gqlSt002Codes = listOf("GQL-ST-002")
}
