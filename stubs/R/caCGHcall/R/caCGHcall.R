## Stand-in for the R package caCGHcall 0.1.0, which no registry here serves. Its classes mirror
## the Java beans of org.dalnovik.packages.caCGHcall field by field.

setClass("CGHcallAssays", representation(logratioValues = "matrix", sampleNames = "character",
    chromosomeId = "integer", mapLocation = "integer"))

setClass("CGHcallParameter", representation(randomNumberSeed = "integer",
    changePointSignificanceLevel = "numeric", numberLevels = "integer",
    permutationReplicates = "integer", earlyStoppingCriterion = "numeric"))

setClass("DerivedCGHcallSegment", representation(sampleId = "character",
    chromosomeIndex = "character", startMapPosition = "integer", endMapPosition = "integer",
    markersPerSegment = "integer", averageSegmentValue = "numeric", calls = "integer",
    probLoss = "numeric", probNorm = "numeric", probGain = "numeric", probAmp = "numeric"))

## The log2 ratio of each state in a diploid genome: one copy lost, two, three, five copies.
stateLevels <- c(loss = -1, normal = 0, gain = log2(3 / 2), amplification = log2(5 / 2))

## Segments each sample (one column of log ratios) with DNAcopy's segment, then calls each segment
## into numberLevels states: -1 loss, 0 normal, 1 gain and, with 4 levels, 2 amplification. The
## probability of each state comes from the normal density of the segment's mean around the state's
## level, with the segment's standard error as spread; they sum to 1. One entry per segment.
caCGHcall <- function(inputCGHassays, parameters) {
    set.seed(parameters@randomNumberSeed[1])
    cna <- CNA(inputCGHassays@logratioValues, inputCGHassays@chromosomeId, inputCGHassays@mapLocation,
        data.type = "logratio", sampleid = inputCGHassays@sampleNames)
    segments <- segment(cna, alpha = parameters@changePointSignificanceLevel,
        nperm = parameters@permutationReplicates, eta = parameters@earlyStoppingCriterion,
        verbose = 0)$output
    states <- stateLevels[seq_len(parameters@numberLevels[1])]
    probabilities <- t(sapply(seq_len(nrow(segments)), function(i) {
        s <- segments[i, ]
        probes <- cna[cna$chrom == s$chrom & cna$maploc >= s$loc.start & cna$maploc <= s$loc.end, s$ID]
        ## a single probe takes the noise of its sample, from the differences of neighbours
        spread <- if (length(probes) > 1) sd(probes) else mad(diff(cna[[s$ID]]), na.rm = TRUE) / sqrt(2)
        density <- dnorm(mean(probes), states, spread / sqrt(length(probes)), log = TRUE)
        p <- exp(density - max(density))
        c(p / sum(p), rep(0, 4 - length(states)))
    }))
    new("DerivedCGHcallSegment", sampleId = as.character(segments$ID),
        chromosomeIndex = as.character(segments$chrom),
        startMapPosition = as.integer(segments$loc.start), endMapPosition = as.integer(segments$loc.end),
        markersPerSegment = as.integer(segments$num.mark), averageSegmentValue = segments$seg.mean,
        calls = as.integer(max.col(probabilities, ties.method = "first") - 2),
        probLoss = probabilities[, 1], probNorm = probabilities[, 2], probGain = probabilities[, 3],
        probAmp = probabilities[, 4])
}

## A one-sample CGHcallAssays holding values, on chromosome 1 at map locations 1 to n.
tempFunc <- function(values) {
    new("CGHcallAssays", logratioValues = matrix(values, ncol = 1), sampleNames = "sample1",
        chromosomeId = rep(1L, length(values)), mapLocation = seq_along(values))
}
