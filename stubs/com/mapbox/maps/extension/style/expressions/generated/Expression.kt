// Stand-in for the Mapbox Maps SDK v11 style expressions: an operator and its arguments.
package com.mapbox.maps.extension.style.expressions.generated

class Expression(val operator: String, val arguments: List<Any>) {

    /**
     * Only the operator is quoted, so string arguments print bare: get("name") reads ["get",
     * name], not the JSON the SDK prints.
     */
    override fun toString(): String = (listOf<Any>("\"$operator\"") + arguments).joinToString(", ", "[", "]")

    class ExpressionBuilder(private val operator: String) {
        private val arguments = ArrayList<Any>()

        private fun add(name: String, block: ExpressionBuilder.() -> Unit) {
            arguments.add(ExpressionBuilder(name).apply(block).build())
        }

        fun get(key: String) = apply { arguments.add(Expression("get", listOf(key))) }
        fun has(key: String) = apply { arguments.add(Expression("has", listOf(key))) }
        fun literal(value: String) = apply { arguments.add(value) }
        fun literal(value: Double) = apply { arguments.add(value) }
        fun literal(value: Long) = apply { arguments.add(value) }
        fun literal(value: List<Any>) = apply { arguments.add(Expression("literal", listOf(value))) }
        fun zoom() = apply { arguments.add(Expression("zoom", emptyList())) }
        fun has(block: ExpressionBuilder.() -> Unit) = apply { add("has", block) }
        fun toNumber(block: ExpressionBuilder.() -> Unit) = apply { add("to-number", block) }
        fun lte(block: ExpressionBuilder.() -> Unit) = apply { add("<=", block) }
        fun lt(block: ExpressionBuilder.() -> Unit) = apply { add("<", block) }
        fun gte(block: ExpressionBuilder.() -> Unit) = apply { add(">=", block) }
        fun switchCase(block: ExpressionBuilder.() -> Unit) = apply { add("case", block) }
        fun build() = Expression(operator, arguments.toList())
    }

    companion object {
        fun get(key: String) = Expression("get", listOf(key))
    }
}
