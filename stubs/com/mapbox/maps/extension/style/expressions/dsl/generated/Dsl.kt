// Stand-in for the Mapbox Maps SDK v11 expression DSL.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Each function starts an ExpressionBuilder with a fixed operator, applies the block and returns
 * its build; get and literal take no block.
 */
fun gte(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder(">=").apply(block).build()

fun has(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("has").apply(block).build()

fun not(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("!").apply(block).build()

fun all(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("all").apply(block).build()

fun lt(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("<").apply(block).build()

fun match(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("match").apply(block).build()

fun step(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("step").apply(block).build()

fun switchCase(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("case").apply(block).build()

fun toString(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.ExpressionBuilder("to-string").apply(block).build()

fun get(key: String): Expression = Expression.get(key)

fun literal(value: Double): Expression = Expression("literal", listOf(value))
