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
    else if (is.data.frame(x)) "data.frame"
    else if (is.list(x)) "list"
    else if (is.environment(x)) "environment"
    else typeof(x)
}

# The value of a slot of an object of class cls built from Java: a list for a slot of class AssayData
# (a Java AssayDataFactory) becomes a locked environment, R's default storage of assay data.
.dalnovikSlot <- function(cls, slot, value) {
    if (is.list(value) && getSlots(cls)[[slot]] == "AssayData")
        do.call(Biobase::assayDataNew, c(list(storage.mode = "lockedEnvironment"), value))
    else value
}

# Attaches an R package, which must be installed at version.
.dalnovikAttach <- function(package, version) {
    suppressPackageStartupMessages(library(package, character.only = TRUE))
    installed <- as.character(packageVersion(package))
    if (installed != version)
        stop("R package ", package, " is installed at version ", installed, ", not ", version)
}
