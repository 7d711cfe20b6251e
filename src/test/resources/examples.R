# R objects of Biobase, affy and limma for the tests.
suppressPackageStartupMessages({ library(Biobase); library(affy); library(limma) })

exampleMatrix <- function() matrix(c(1.5, 2.5, 3.5, 4.5, 5.5, 6.5), 3, 2, dimnames = list(NULL, c("a", "b")))
exampleExpressionSet <- function() ExpressionSet(exampleMatrix(), experimentData = MIAME(title = "An experiment"))
exampleMIAME <- function() MIAME(name = "Ann", title = "An experiment", samples = list(a = "first"))
exampleNChannelSet <- function() new("NChannelSet", R = exampleMatrix(), G = exampleMatrix() + 1)
exampleAffyBatch <- function() new("AffyBatch", exprs = exampleMatrix(), cdfName = "example")
exampleRGList <- function() new("RGList", list(R = exampleMatrix(), G = exampleMatrix() * 2))
