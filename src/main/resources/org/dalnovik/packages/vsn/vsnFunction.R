# R definitions of the package vsnFunction: vsn2 comes from the R package vsn.

suppressPackageStartupMessages(library(vsn))
