# Helpers of server.DirectJNI, evaluated once when R starts.

# The R objects handed out by reference, under their ids.
.dalnovikRefs <- new.env()

# Evaluates code in the global environment and keeps its value in .dalnovikLast; gives "" or R's
# error message.
.dalnovikEval <- function(code) tryCatch({
    .dalnovikLast <<- eval(parse(text = code), globalenv())
    ""
}, error = function(e) paste0("Error", if (!is.null(conditionCall(e))) paste0(" in ", deparse(conditionCall(e))[1]),
                               " : ", conditionMessage(e)))

# What Java value x becomes: "S4" and its class, or the kind of plain value.
.dalnovikKind <- function(x) {
    if (isS4(x)) c("S4", class(x)[1])
    else if (is.null(x)) "NULL"
    else if (is.factor(x)) "factor"
    else if (is.matrix(x)) "matrix"
    else if (is.array(x)) "array"
    else if (is.list(x)) "list"
    else typeof(x)
}
