/*
 * Gives LoanMapper a concrete class that only passes the resolver through.
 */
package mapper

import crypto3.ApiFiledEncryptParam

class DefaultLoanMapper(
    resolver : ApiFiledEncryptParam?
): LoanMapper(resolver)
