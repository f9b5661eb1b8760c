/*
 * Concrete subclass that passes the resolver through to CasaAccountMapper unchanged.
 */
package mapper

import crypto3.ApiFiledEncryptParam

class CasaAccountMapperImpl(resolver: ApiFiledEncryptParam?): CasaAccountMapper(resolver)
