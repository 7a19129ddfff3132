// Stand-in for the Mapbox Maps SDK v11 expression DSL.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun gte(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder(">=").apply(block).build()

fun has(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("has").apply(block).build()

fun not(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("!").apply(block).build()
