/*
 * States for a personalised insight: initial, loaded with its entity, or empty.
 */
package app.state3

import app.entity.PersonalizedInsightEntity

sealed class ResponseState(){
    object ResponseInitial : ResponseState()
    class ResponseLoaded(val response: PersonalizedInsightEntity) : ResponseState()
    object ResponseEmpty : ResponseState()
}
