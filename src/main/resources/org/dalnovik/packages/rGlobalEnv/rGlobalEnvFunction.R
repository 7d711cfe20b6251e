# R definitions of the package rGlobalEnvFunction, sourced into R's global environment.

setClass("Point", representation(x = "numeric", y = "numeric"))

square <- function(a) a^2
